package quarotia.com.shared.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import app.common.util.parse.BoolParser;

import java.io.Serializable;

/**
 * A place and a time, both kept as raw strings. NON_NULL leaves out Yer or Saat when null, while
 * Internette_Gozuksunmu is primitive and always written.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"Yer", "Saat", "Internette_Gozuksunmu"})
public class PlaceWithHour implements Serializable {
    @JsonProperty("Yer")
    private String name;
    @JsonProperty("Saat")
    private String hour;
    @JsonProperty("Internette_Gozuksunmu")
    private boolean isVisible;

    /**
     * No args constructor for use in serialization
     *
     */
    public PlaceWithHour() {
    }

    /**
     *
     * @return
     * The hour
     */
    @JsonProperty("Saat")
    public String getHour() {
        return hour;
    }

    /**
     *
     * @return
     * The name
     */
    @JsonProperty("Yer")
    public String getName() {
        return name;
    }

    /**
     *
     * @return
     * The isVisible
     */
    @JsonProperty("Internette_Gozuksunmu")
    public boolean isVisible() {
        return isVisible;
    }

    /**
     *
     * @param hour
     * The Saat
     */
    @JsonProperty("Saat")
    public void setHour(String hour) {
        this.hour = hour;
    }

    /**
     *
     * @param name
     * The Yer
     */
    @JsonProperty("Yer")
    public void setName(String name) {
        this.name = name;
    }

    /**
     *
     * @param visible
     * The Internette_Gozuksunmu
     */
    @JsonProperty("Internette_Gozuksunmu")
    public void setVisible(String visible) {
        // The JSON value goes through BoolParser as text, so BoolParser's accepted spellings
        // decide visibility.
        isVisible = BoolParser.parseBoolean(visible);
    }


    /**
     *
     * @param name
     * The Yer
     * @param hour
     * The Saat
     */
    public PlaceWithHour(String name, String hour) {
        // This constructor leaves isVisible at false.
        super();
        this.name = name;
        this.hour = hour;
    }
}
