/*
 * Groups details of one image. Address text (address_line, city, country, district, province,
 * township, location) and exif, faces, time and story_image_score are Strings. Pixel height and
 * width are ints, and there is a nested AliImageQuality and an array of AliFaceThumbnail. Every
 * field has one getter and one setter that store or return it unchanged, and with no equals
 * override, equality is by reference.
 */
package com.elderex.scanner.sync.ali;

import java.util.Arrays;

public class AliImageMediaMetadata {
    final static String TAG = AliImageMediaMetadata.class.getSimpleName();

    public String getAddress_line() {
        return address_line;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getDistrict() {
        return district;
    }

    public String getExif() {
        return exif;
    }

    public String getFaces() {
        return faces;
    }

    /**
     * Returns the stored array itself, so writing to its slots changes this object; null when none
     * was set, not an empty array.
     */
    public AliFaceThumbnail[] getFaces_thumbnail() {
        return faces_thumbnail;
    }

    /**
     * Height and width default to 0 when never set, so 0 by 0 also means the size is unknown;
     * neither setter rejects negative values.
     */
    public int getHeight() {
        return height;
    }

    public AliImageQuality getImage_quality() {
        return image_quality;
    }

    public String getLocation() {
        return location;
    }

    public String getProvince() {
        return province;
    }

    public String getStory_image_score() {
        return story_image_score;
    }

    public String getTime() {
        return time;
    }

    public String getTownship() {
        return township;
    }

    public int getWidth() {
        return width;
    }

    public void setAddress_line(String address_line) {
        this.address_line = address_line;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setExif(String exif) {
        this.exif = exif;
    }

    public void setFaces(String faces) {
        this.faces = faces;
    }

    public void setFaces_thumbnail(AliFaceThumbnail[] faces_thumbnail) {
        this.faces_thumbnail = faces_thumbnail;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Keeps the given reference, so later changes to that AliImageQuality show through this
     * object.
     */
    public void setImage_quality(AliImageQuality image_quality) {
        this.image_quality = image_quality;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setStory_image_score(String story_image_score) {
        this.story_image_score = story_image_score;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTownship(String township) {
        this.township = township;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * faces_thumbnail is rendered with Arrays.toString inside quotes, which prints null for a
     * missing array and each element's own toString otherwise. image_quality is unquoted and
     * expands through AliImageQuality's toString, while height and width print bare, as 0 when
     * unset.
     */
    @Override
    public String toString() {
        return "AliImageMediaMetadata{" +
                "address_line='" + address_line + '\'' +
                ", city='" + city + '\'' +
                ", country='" + country + '\'' +
                ", district='" + district + '\'' +
                ", faces='" + faces + '\'' +
                ", faces_thumbnail='" + Arrays.toString(faces_thumbnail) + '\'' +
                ", height=" + height +
                ", width=" + width +
                ", image_quality=" + image_quality +
                ", location='" + location + '\'' +
                ", province='" + province + '\'' +
                ", story_image_score='" + story_image_score + '\'' +
                ", time='" + time + '\'' +
                ", township='" + township + '\'' +
                ", exif='" + exif + '\'' +
                '}';
    }

    private String address_line;
    private String city;
    private String country;
    private String district;
    private String faces;
    private AliFaceThumbnail[] faces_thumbnail;
    private int height;
    private int width;
    private AliImageQuality image_quality;
    private String location;
    private String province;
    private String story_image_score;
    private String time;
    private String township;
    private String exif;

}
