/*
 * Holds an image's key, image string, name and URLs for JSON exchange. Gson reads and writes
 * userId under the JSON name employerId, while Jackson, which ignores Gson annotations, uses
 * userId.
 */
package com.fentelio.easypayslip.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class UserImage implements Serializable {
    @Expose
    public String key;
    @Expose
    public String image;

    @SerializedName("employerId")
    @Expose
    public String userId;
    @Expose
    public String name;
    @Expose
    public String urlLogo;
    @Expose
    public String urlImage;
}
