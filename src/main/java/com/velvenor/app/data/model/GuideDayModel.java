/*
 * Pairs a start time with an optional list of EpgListing entries and compares instances by start
 * time alone, so two instances holding different listings still count as equal.
 */
package com.velvenor.app.data.model;

import com.velvenor.app.data.model.guide.EpgListing;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GuideDayModel {


    /**
     * Null after the one-argument constructor until setEpgListings runs, so getEpgListings can
     * return null.
     */
    private ArrayList<EpgListing> epgListings;
    Long startTime;

    public GuideDayModel(final Long startTime) {
        this.startTime = startTime;
    }

    public GuideDayModel(final Long startTime, final ArrayList<EpgListing> epgListings) {
        this.startTime = startTime;
        this.epgListings = epgListings;
    }

    public List<EpgListing> getEpgListings() {
        return epgListings;
    }

    public void setEpgListings(final ArrayList<EpgListing> epgListings) {
        this.epgListings = epgListings;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(final Long startTime) {
        this.startTime = startTime;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final GuideDayModel model = (GuideDayModel) o;
        // A null startTime on this instance throws NullPointerException here.
        return startTime.equals(model.startTime);
    }

    @Override
    public int hashCode() {
        // Uses only startTime, matching equals; Objects.hash accepts a null value.
        return Objects.hash(startTime);
    }


}
