/*
 * Supplies a String scope from the module's providePetcSettingsSessionScope. With no dependencies,
 * one shared factory object serves every caller.
 */
package com.alnorel.android.screens.play;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoPlayerModule_ProvidePetcSettingsScopeFactory implements Factory<String> {
	@Override
	public String get() {
		// Each call asks the module again, so only the factory object is shared and the returned
		// String is not cached here.
		return providePetcSettingsScope();
	}

	public static VideoPlayerModule_ProvidePetcSettingsScopeFactory getInstance() {
		return VideoPlayerModule_ProvidePetcSettingsScopeFactory.InstanceHolder.getInstance();
	}

	public static String providePetcSettingsScope() {
		return Preconditions.checkNotNullFromProvides(
				VideoPlayerModule.INSTANCE.providePetcSettingsSessionScope());
	}

	/**
	 * This is the holder idiom: the JVM initializes this nested class, and so creates INSTANCE,
	 * only on the first getInstance() call, and class initialization is thread-safe.
	 */
	private static final class InstanceHolder {
		private static final VideoPlayerModule_ProvidePetcSettingsScopeFactory INSTANCE = new VideoPlayerModule_ProvidePetcSettingsScopeFactory();

		static VideoPlayerModule_ProvidePetcSettingsScopeFactory getInstance() {
			return INSTANCE;
		}
	}
}
