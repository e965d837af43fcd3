/*
 * Gson model of a hotel search suggestion whose equality and hash use only id, with a clone that
 * copies each field into a new instance.
 */
package com.cytavex.androidside.domain.entity.hotel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SearchTerm implements Cloneable {

    @SerializedName("id")
    public String id;
    @SerializedName("externalId")
    public String externalId;
    @SerializedName("name")
    public String name;
    @SerializedName("type")
    public Integer type;
    @SerializedName("url")
    public Integer url;
    @SerializedName("latitude")
    public Float latitude;
    @SerializedName("longitude")
    public Float longitude;
    @SerializedName("GeoLocation")
    public List<GeoLocation> geoLocation = new ArrayList<>();
    @SerializedName("itemGroupType")
    public Integer itemGroup;
    public boolean isRecent;


    /**
     * Two terms are equal when their ids match, even if names or coordinates differ; two null ids
     * also count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SearchTerm)) return false;
        SearchTerm sc = (SearchTerm) o;
        return Objects.equals(this.id, sc.id);
    }

    @Override
    public int hashCode() {
        // Hashes id alone to match equals, so hash sets and maps treat same-id terms as one entry.
        return Objects.hash(id);
    }

    @Override
    public SearchTerm clone() {
        try {
            super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
        // Built with new, so the copy is always a plain SearchTerm.
        SearchTerm other = new SearchTerm();
        other.id = this.id;
        other.externalId = this.externalId;
        other.name = this.name;
        other.type = this.type;
        other.url = this.url;
        other.latitude = this.latitude;
        other.longitude = this.longitude;
        // The list is shared, not copied: adding to or removing from the clone's geoLocation
        // changes the original's too.
        other.geoLocation = this.geoLocation;
        other.itemGroup = this.itemGroup;
        other.isRecent = this.isRecent;
        return other;
    }
}
