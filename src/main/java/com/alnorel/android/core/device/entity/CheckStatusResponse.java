/*
 * Gson model of a network-check run's status, queried by check name. Each query first compares the
 * name with data.checkInProgress via Utils.areEqual, and a match settles the answer at once.
 * Otherwise it asks findResult for the first entry in data.checkResults with that name. No entry,
 * or null data, counts as false.
 */
package com.alnorel.android.core.device.entity;

import com.google.gson.annotations.SerializedName;
import com.alnorel.android.common.old.Utils;

import java.util.List;

public class CheckStatusResponse {
    @SerializedName("data")
    public Data data;

    /**
     * Maps the lowercase JSON status strings; a result whose status is null matches none of them,
     * so every query below returns false for it.
     */
    public enum Status {
        @SerializedName("not_scheduled")
        NotScheduled,
        @SerializedName("scheduled")
        Scheduled,
        @SerializedName("done")
        Done,
        @SerializedName("failed")
        Failed
    }

    public static class Data {
        @SerializedName("run_id")
        public int runId;

        @SerializedName("progress")
        public int progress;

        @SerializedName("check_in_progress")
        public String checkInProgress;

        @SerializedName("checks_run")
        public List<CheckResult> checkResults;
    }

    public static class CheckResult {
        @SerializedName("status")
        public Status status;

        @SerializedName("name")
        public String name;

        @SerializedName("error")
        public int error;

        @SerializedName("results")
        public List<Result> results;
    }

    public static class Result {
        @SerializedName("name")
        String name;

        @SerializedName("value")
        int value;
    }

    /**
     * True for the running check, or for a listed check that is scheduled, done or failed;
     * not_scheduled and absent names give false. Example: with checkInProgress dns and dhcp listed
     * as scheduled, both dns and dhcp return true.
     */
    public boolean isPartOfRun(String checkName) {
        if (data != null && Utils.areEqual(checkName, data.checkInProgress)) return true;

        CheckResult checkResult = findResult(checkName);
        return checkResult != null && (Status.Done.equals(checkResult.status) ||
                Status.Failed.equals(checkResult.status) ||
                Status.Scheduled.equals(checkResult.status));
    }

    /**
     * The running check is never complete, even if it is also listed as done. Only done or failed
     * count, so scheduled gives false.
     */
    public boolean isComplete(String checkName) throws NoSuchTestException {
        if (data != null && Utils.areEqual(checkName, data.checkInProgress)) return false;

        CheckResult result = findResult(checkName);
        return result != null && (Status.Done.equals(result.status) || Status.Failed.equals(result.status));
    }

    public boolean hasSucceeded(String checkName) {
        if (data != null && Utils.areEqual(checkName, data.checkInProgress)) return false;

        CheckResult result = findResult(checkName);
        return result != null && Status.Done.equals(result.status);
    }

    public boolean hasFailed(String checkName) {
        if (data != null && Utils.areEqual(checkName, data.checkInProgress)) return false;

        CheckResult result = findResult(checkName);
        return result != null && Status.Failed.equals(result.status);
    }

    /**
     * Linear scan; when names are duplicated, the earliest entry wins.
     */
    private CheckResult findResult(String checkName) {
        if (data == null) return null;
        if (data.checkResults == null) return null;
        for (CheckResult result : data.checkResults) {
            if (Utils.areEqual(checkName, result.name)) {
                return result;
            }
        }
        return null;
    }


    private static class NoSuchTestException extends RuntimeException {
        public NoSuchTestException(String s) {
            super(s);
        }
    }
}
