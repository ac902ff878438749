/*
 * Base class for setup steps: each built Observable runs on one background thread shared by every
 * SetupUseCase instance, and results are delivered on the Android main thread. Subclasses use
 * createTransformer to pick the connection handling that matches the connection type fixed at
 * construction, with stepLog passed as the tag.
 */
package com.alnorel.android.setup.common;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.screens.rx.UseCase;
import com.alnorel.android.setup.screens.setup.configuration.AlnorelConnectionType;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class SetupUseCase<T> extends UseCase<T> {

	/**
	 * Static single-thread executor, so work from all setup use cases runs one task at a time in
	 * submission order.
	 */
	private static final ExecutorService executor = Executors.newSingleThreadExecutor();

	private final String stepLog;
	protected final AlnorelConnectionType connectionType;
	
	/**
	 * SetupUseCase.
	 *
	 * @param connectionType Use for determine device connection type for appropriate strategy
	 */
	public SetupUseCase(@NonNull AlnorelConnectionType connectionType,
			@NonNull String stepLog) {
		if (connectionType == null) {
			throw new IllegalArgumentException
					("connectionType can't be null");
		}
		if (TextUtils.isEmpty(stepLog)) {
			throw new IllegalArgumentException
					("stepLog can't be null");
		}
		this.connectionType = connectionType;
		this.stepLog = stepLog;
	}

	@Override
	public Observable<T> createObservable() {
        return buildUseCaseObservable()
			.subscribeOn(Schedulers.from(executor))
			.observeOn(AndroidSchedulers.mainThread());
	}
	
	@NonNull
	protected <TIntput> Observable.Transformer<TIntput, TIntput>
	createTransformer(@NonNull String address, @NonNull AlnorelRepository repository) {
		if (TextUtils.isEmpty(address)) {
			throw new IllegalArgumentException("Address can't be null or empty");
		}
		if (repository == null) {
			throw new IllegalArgumentException("AlnorelRepository can't be null");
		}

		// connectionType is non-null here because the constructor rejects null; a value other than
		// QR, WIFI or BT falls through to the exception below.
		switch (connectionType) {
			case QR:
				// QR connections get the stub transformer.
				return ConnectionBehaviorTransformer.Factory.createStubTransformer(
						address,
						stepLog,
						repository);
			case WIFI:
				return ConnectionBehaviorTransformer.Factory.createWifiTransformer(
						address,
						stepLog,
						repository);
			case BT:
				return ConnectionBehaviorTransformer.Factory.createBtTransformer(
						address,
						stepLog,
						repository);
		}
		throw new IllegalArgumentException("Unsupported SetupMode: " + connectionType);
	}
}
