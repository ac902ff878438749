/*
 * Gson model of a check-status reply: the run id, the name of the check in progress, an overall
 * progress value, and per-check results with a status. Each query method answers for one check by
 * name. It first tests whether that name is the check in progress, then looks the check up with
 * findResult, which returns the first result with that name, or null when data or the list is
 * missing.
 */
package com.alnorel.android.model.cube.data;

import com.google.gson.annotations.SerializedName;
import com.alnorel.android.Utils;

import java.util.List;

public class CheckStatusResponse {

    /**
     * Gson binds the lowercase wire strings through SerializedName, for example "not_scheduled" to
     * NotScheduled.
     */
    public enum Status {
        @SerializedName(value = "not_scheduled")
        NotScheduled,

        @SerializedName(value = "scheduled")
        Scheduled,

        @SerializedName(value = "done")
        Done,

        @SerializedName(value = "failed")
        Failed,
    }

    @SerializedName(value = "data")
    public Data data;

    public static class Data {
        @SerializedName(value = "run_id")
        public int runId;

        @SerializedName(value = "check_in_progress")
        public String checkInProgress;

        @SerializedName(value = "progress")
        public int progress;

        @SerializedName(value = "checks_run")
        public List<CheckResult> checkResults;
    }

    public static class CheckResult {
        @SerializedName(value = "name")
        public String name;

        @SerializedName(value = "status")
        public Status status;

        @SerializedName(value = "error")
        public int error;

        @SerializedName(value = "results")
        public List<Result> results;
    }

    public static class Result {
        @SerializedName(value = "value")
        int value;

        @SerializedName(value = "name")
        String name;
    }

    /**
     * A check still in progress counts as not succeeded even if a Done result for it is already
     * listed; a missing result or a null status also gives false.
     */
    public boolean hasSucceeded(String checkName) {
        if (data != null && Utils.equalsNullSafe(checkName, data.checkInProgress)) {
            return false;
        }

        CheckResult checkResult = findResult(checkName);
        return checkResult != null && Status.Done.equals(checkResult.status);
    }

    public boolean hasFailed(String checkName) {
        if (data != null && Utils.equalsNullSafe(checkName, data.checkInProgress)) {
            return false;
        }

        CheckResult checkResult = findResult(checkName);
        return checkResult != null && Status.Failed.equals(checkResult.status);
    }

    /**
     * Complete means Done or Failed and not the check in progress.
     */
    public boolean isComplete(String checkName) throws NoSuchTestException {
        if (data != null && Utils.equalsNullSafe(checkName, data.checkInProgress)) {
            return false;
        }

        CheckResult checkResult = findResult(checkName);
        return checkResult != null && (Status.Done.equals(checkResult.status) || Status.Failed.equals(checkResult.status));
    }

    /**
     * Unlike the other queries, this returns true for a check in progress; a listed check counts
     * only if it is Scheduled, Done or Failed, so NotScheduled or a missing check gives false.
     */
    public boolean isPartOfRun(String checkName) {
        if (data != null && Utils.equalsNullSafe(checkName, data.checkInProgress)) {
            return true;
        }

        CheckResult checkResult = findResult(checkName);
        return checkResult != null && (Status.Done.equals(checkResult.status) || Status.Failed.equals(checkResult.status) || Status.Scheduled.equals(checkResult.status));
    }

    private CheckResult findResult(String checkName) {
        if (data == null) {
            return null;
        }

        if (data.checkResults == null) {
            return null;
        }

        for (CheckResult checkResult : data.checkResults) {
            if (Utils.equalsNullSafe(checkName, checkResult.name)) {
                return checkResult;
            }
        }

        return null;
    }

    private static class NoSuchTestException extends RuntimeException {
    }

}
