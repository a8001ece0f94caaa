/*
 * Holds one lookup's results in a single object built through its Lombok builder: fetched
 * opportunities, users and an access token string.
 */
package com.fs.ps.app.sf.dto;

import com.fs.ps.app.sf.rest.response.OpportunityResponse;
import com.fs.ps.app.sf.rest.response.UserResponse;

import java.util.List;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Builder
@Getter
@Setter
public class OpportunityDetails {

    private List<OpportunityResponse.Opportunity> opportunityList;
    private List<UserResponse.User> userList;
    private String accessToken;

}
