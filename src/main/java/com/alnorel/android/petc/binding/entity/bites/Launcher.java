/*
 * Captures one launcher reading. It holds a status ordinal, a step count, an auto launch timeout
 * and a cycle total, plus per-position strength and delay values copied from arrays into lists.
 * Both lists are created at field initialisation, so a null array simply leaves the matching list
 * empty. Getters expose steps, status and cycles; the other values appear only through toString.
 */
package com.alnorel.android.petc.binding.entity.bites;

import androidx.annotation.Nullable;

import com.symetec.PlottLogger;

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

    @SuppressWarnings({"UnusedDeclaration"})
    private int position_steps;
    @SuppressWarnings({"UnusedDeclaration"})
    private List<Integer> position_strength = new ArrayList<>();
    @SuppressWarnings({"UnusedDeclaration"})
    private long auto_launch_timeout;
    @SuppressWarnings({"UnusedDeclaration"})
    private List<Integer> position_delay = new ArrayList<>();
    private Status status;
    @SuppressWarnings({"UnusedDeclaration"})
    private long total_cycles;

    public Launcher(int status, int steps, long launchTimeout, long totalCycles, @Nullable int[] positionStrength, @Nullable int[] positionDelays) {
        position_steps = steps;
        auto_launch_timeout = launchTimeout;
        total_cycles = totalCycles;

        if(positionStrength != null) {
            // Values are boxed and appended in array order, so {3, 5} becomes [3, 5]; an empty
            // array also leaves the list empty.
            for(int strength : positionStrength) {
                position_strength.add(strength);
            }
        }

        if(positionDelays != null) {
            for(int delay : positionDelays) {
                position_delay.add(delay);
            }
        }

        // Status is mapped last, so every other field is already set when an out-of-range ordinal
        // is logged and status stays null.
        try {
            this.status = Status.values()[status];
        } catch(Exception e) {
            PlottLogger.errorWithThrowable(LOG_TAG, e, "Launcher()");
        }
    }

    public int getPositionSteps() {
        return position_steps;
    }

    public Status getStatus() {
        return status;
    }

    public long getTotalCycles() {
        return total_cycles;
    }

    @Override
    public String toString() {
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
