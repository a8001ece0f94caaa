package com.fs.ps.app.sf.rest.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.extern.jackson.Jacksonized;

@JsonInclude(JsonInclude.Include.NON_NULL)
@Jacksonized
@Builder
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class AuthResponse {

    @JsonProperty("access_token")
    private String accessToken;

}
