package com.velvenor.app.data.model.series;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A series of the catalogue (JSON keys are the field names) and its row in table series, which
 * also keeps the user's marks: fav, fav_cat and the selected season and episode. Java accessors, so
 * that both Kotlin property syntax and setX calls reach them.
 */
@Entity(tableName = "series")
public class SeriesModel {
    @PrimaryKey
    private int id;
    @ColumnInfo(name = "name")
    private String title;
    @ColumnInfo(name = "image_url")
    private String cover;
    private String rating;
    private String last_modified;
    @ColumnInfo(name = "fav")
    private int favorite;
    @ColumnInfo(name = "fav_cat")
    private int fav_cat_id;
    private int selectedSeason;
    @ColumnInfo(name = "selectedEpisode")
    private int selectedEpisod;

    /** Columns the queries filter and sort on; no caller reads them. */
    public String category_id;
    public String genre;
    public String releaseDate;
    public String country;
    public String added;
    public int selectedTime;
    public Long selectedSeasonDateAt;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getLast_modified() {
        return last_modified;
    }

    public void setLast_modified(String last_modified) {
        this.last_modified = last_modified;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public int getFav_cat_id() {
        return fav_cat_id;
    }

    public void setFav_cat_id(int fav_cat_id) {
        this.fav_cat_id = fav_cat_id;
    }

    public int getSelectedSeason() {
        return selectedSeason;
    }

    public void setSelectedSeason(int selectedSeason) {
        this.selectedSeason = selectedSeason;
    }

    public int getSelectedEpisod() {
        return selectedEpisod;
    }

    public void setSelectedEpisod(int selectedEpisod) {
        this.selectedEpisod = selectedEpisod;
    }
}
