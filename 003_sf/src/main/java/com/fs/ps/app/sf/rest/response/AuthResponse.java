/*
 * Token reply; Jackson binds the JSON key access_token to accessToken.
 */
package com.fs.ps.app.sf.rest.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class AuthResponse {

    @JsonProperty("access_token")
    private String accessToken;

}
