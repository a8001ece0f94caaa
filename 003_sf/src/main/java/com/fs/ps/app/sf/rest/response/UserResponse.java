/*
 * User query reply shaped like OpportunityResponse, with each record binding the JSON keys Id,
 * Name and Email.
 */
package com.fs.ps.app.sf.rest.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class UserResponse {

    private int totalSize;
    private boolean done;
    private List<User> records;

    @Getter
    @Setter
    public static class User {

        @JsonProperty("Id")
        private String id;

        @JsonProperty("Name")
        private String name;

        @JsonProperty("Email")
        private String email;

    }

}
