/*
 * Holds a launcher's status, position step count, auto-launch timeout and total cycles. It also
 * keeps per-position strength and delay lists copied from int arrays. The int status is turned
 * into a Status constant by its ordinal.
 */
package com.alnorel.petc.model.bites;

import com.alnorel.ErrorReporter;
import com.alnorel.android.ChainedException;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.util.Dumper;
import com.alnorel.logger.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Launcher implements Serializable {

    private static final String LOG_TAG = "Launcher";

    public enum Status {
        NONE,
        OK,
        ERROR,
        NOT_AVAILABLE,
        NO_RESPONSE,
        TIMEOUT,
        NO_TREAT,
        LIMIT_REACHED,
        ACL_FAILED,
        MAX
    }

    public Launcher(int status, int positionSteps, long autoLaunchTimeout, long totalCycles,
                    int[] positionStrength, int[] positionDelay) {
        position_steps = positionSteps;
        auto_launch_timeout = autoLaunchTimeout;
        total_cycles = totalCycles;

        // A null array leaves the list empty. Values are boxed in array order, so
        // position_strength.get(i) equals positionStrength[i].
        if (positionStrength != null) {
            for (int strength : positionStrength) {
                position_strength.add(strength);
            }
        }

        if (positionDelay != null) {
            for (int delay : positionDelay) {
                position_delay.add(delay);
            }
        }

        // Status is mapped after the other fields, so a bad status still leaves them set. Values 0
        // to 9 map in declaration order, so 7 gives LIMIT_REACHED; a value out of range is logged
        // as an error and reported, and status stays null.
        try {
            this.status = Status.values()[status];
        } catch (Exception e) {
            Logger.error(LogScopes.BITES, LOG_TAG, "Unknown status: " + status);
            ErrorReporter.report(new ChainedException(e));
        }

        Dumper.init();
    }

    public Status getStatus() {
        return status;
    }

    public int getPositionSteps() {
        return position_steps;
    }

    public long getTotalCycles() {
        return total_cycles;
    }

    private int position_steps;
    /**
     * Field initialisers run before the constructor body, so these lists already exist when the
     * constructor adds to them, even though they are declared below it.
     */
    private List<Integer> position_strength = new ArrayList<>();
    /**
     * auto_launch_timeout and both position lists have no getters; only toString reads them.
     */
    private long auto_launch_timeout;
    private List<Integer> position_delay = new ArrayList<>();
    private Status status;
    private long total_cycles;

    @Override
    public String toString() {
        // Lists print in element order, e.g. position_strength=[3, 5].
        return "Launcher{" +
                "position_steps=" + position_steps +
                ", position_strength=" + position_strength +
                ", auto_launch_timeout=" + auto_launch_timeout +
                ", position_delay=" + position_delay +
                ", status=" + status +
                ", total_cycles=" + total_cycles +
                '}';
    }
}
