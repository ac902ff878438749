/*
 * Lists the known API versions, each parsed into a CubeApiVersion when the enum initializes.
 */
package com.alnorel.android.common.old.cubeapi

enum class CubeApiVersions(versionName: String) {
    V1_0("1.0"), V1_1("1.1"), V1_2("1.2"), V1_4("1.4");

    val version: CubeApiVersion

    init {
        version = CubeApiVersion(versionName)
    }

}
