/*
 * Holds one archived cube together with care dates derived from its care summary, and carries it
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the fields in the same order, cube first and then the care date list. CREATOR rebuilds instances
 * through that constructor. Equality and hash code depend only on the archived cube.
 */
package com.alnorel.android.screens.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnorel.android.model.network.ArchivedCube;
import com.alnorel.android.screens.care.model.CareDateModel;
import com.alnorel.android.screens.care.model.CareSummary;
import com.alnorel.android.screens.care.utils.CareDateHelper;

import java.io.Serializable;
import java.util.List;

class ArchivedCubeModel implements Parcelable, Serializable {
    final ArchivedCube archivedCube;
    List<CareDateModel> careDates;

    ArchivedCubeModel(ArchivedCube archivedCube, CareSummary careSummary) {
        this.archivedCube = archivedCube;
        // Care dates are computed once, here, from the summary passed in.
        this.careDates = CareDateHelper.getCareDates(careSummary);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.archivedCube, flags);
        dest.writeTypedList(this.careDates);
    }

    /**
     * careDates is ignored, so two models for the same archived cube are equal even when their
     * dates differ; hashCode uses the same field so the two stay consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ArchivedCubeModel that = (ArchivedCubeModel) o;

        return archivedCube.equals(that.archivedCube);

    }

    @Override
    public int hashCode() {
        return archivedCube.hashCode();
    }

    /**
     * Reads in the order writeToParcel wrote: the cube first, then the typed list built with
     * CareDateModel.CREATOR.
     */
    protected ArchivedCubeModel(Parcel in) {
        this.archivedCube = in.readParcelable(ArchivedCube.class.getClassLoader());
        this.careDates = in.createTypedArrayList(CareDateModel.CREATOR);
    }

    public static final Parcelable.Creator<ArchivedCubeModel> CREATOR =
            new Parcelable.Creator<ArchivedCubeModel>() {
                @Override
                public ArchivedCubeModel createFromParcel(Parcel source) {
                    return new ArchivedCubeModel(source);
                }

                @Override
                public ArchivedCubeModel[] newArray(int size) {
                    return new ArchivedCubeModel[size];
                }
            };
}
