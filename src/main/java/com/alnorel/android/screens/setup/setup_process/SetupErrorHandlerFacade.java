/*
 * Bundles the seven per-step setup error handlers into one object so a caller can receive them
 * together; it does no error mapping of its own. The constructor rejects a null for any step, and
 * code in the same package then reads the package-private final fields directly.
 */
package com.alnorel.android.screens.setup.setup_process;

import com.alnorel.android.screens.setup.setup_process.step1.SetupStep1ErrorHandler;
import com.alnorel.android.screens.setup.setup_process.step2.SetupStep2ErrorHandler;
import com.alnorel.android.screens.setup.setup_process.step3.SetupStep3ErrorHandler;
import com.alnorel.android.screens.setup.setup_process.step4.SetupStep4ErrorHandler;
import com.alnorel.android.screens.setup.setup_process.step5.SetupStep5ErrorHandler;
import com.alnorel.android.screens.setup.setup_process.step6.SetupStep6ErrorHandler;
import com.alnorel.android.screens.setup.setup_process.step7.SetupStep7ErrorHandler;

class SetupErrorHandlerFacade {

    /**
     * The field for step N holds the handler for setup step N. All seven are assigned exactly once
     * in the constructor and are non-null once it returns.
     */
    final SetupStep1ErrorHandler step1ErrorHandler;
    final SetupStep2ErrorHandler step2ErrorHandler;
    final SetupStep3ErrorHandler step3ErrorHandler;
    final SetupStep4ErrorHandler step4ErrorHandler;
    final SetupStep5ErrorHandler step5ErrorHandler;
    final SetupStep6ErrorHandler step6ErrorHandler;
    final SetupStep7ErrorHandler step7ErrorHandler;

    /**
     * Every argument is checked in step order, 1 to 7, before any field is assigned, so when
     * several handlers are null the exception names the lowest step. For example, nulls at steps 3
     * and 6 report step 3.
     */
    SetupErrorHandlerFacade(
            final SetupStep1ErrorHandler step1ErrorHandler,
            final SetupStep2ErrorHandler step2ErrorHandler,
            final SetupStep3ErrorHandler step3ErrorHandler,
            final SetupStep4ErrorHandler step4ErrorHandler,
            final SetupStep5ErrorHandler step5ErrorHandler,
            final SetupStep6ErrorHandler step6ErrorHandler,
            final SetupStep7ErrorHandler step7ErrorHandler)
    {
        // Each check throws IllegalArgumentException rather than NullPointerException, so callers
        // that catch only the latter will not see these failures.
        if (step1ErrorHandler == null) {
            throw new IllegalArgumentException("SetupStep1ErrorHandler can't be null");
        }
        if (step2ErrorHandler == null) {
            throw new IllegalArgumentException("SetupStep2ErrorHandler can't be null");
        }
        if (step3ErrorHandler == null) {
            throw new IllegalArgumentException("SetupStep3ErrorHandler can't be null");
        }
        if (step4ErrorHandler == null) {
            throw new IllegalArgumentException("SetupStep4ErrorHandler can't be null");
        }
        if (step5ErrorHandler == null) {
            throw new IllegalArgumentException("SetupStep5ErrorHandler can't be null");
        }
        if (step6ErrorHandler == null) {
            throw new IllegalArgumentException("setupStep6ErrorHandler shouldn't be null");
        }
        if (step7ErrorHandler == null) {
            throw new IllegalArgumentException("SetupStep7ErrorHandler can't be null");
        }
        this.step1ErrorHandler = step1ErrorHandler;
        this.step2ErrorHandler = step2ErrorHandler;
        this.step3ErrorHandler = step3ErrorHandler;
        this.step4ErrorHandler = step4ErrorHandler;
        this.step5ErrorHandler = step5ErrorHandler;
        this.step6ErrorHandler = step6ErrorHandler;
        this.step7ErrorHandler = step7ErrorHandler;
    }

}
