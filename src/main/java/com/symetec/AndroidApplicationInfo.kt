package com.symetec

/**
 * アプリケーションの情報を保持します。
 *
 * @property packageName パッケージ名
 * @property versionName バージョン(VersionName)
 * @property appBuildVersion ビルドバージョン
 * @property deviceManufacturer デバイスマニュファクチャラー（メーカー）
 * @property currentProcessDetails 現在のプロセスの詳細
 * @property appProcessDetails アプリケーション中のプロセスの詳細リスト
 */
data class AndroidApplicationInfo(
    val packageName: String,
    val versionName: String,
    val appBuildVersion: String,
    val deviceManufacturer: String,
    val currentProcessDetails: ProcessDetails,
    val appProcessDetails: List<ProcessDetails>
)
