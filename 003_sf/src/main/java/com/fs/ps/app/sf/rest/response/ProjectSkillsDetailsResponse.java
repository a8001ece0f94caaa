/*
 * Maps a query result holding a total count, a done flag and a list of records. Each record
 * carries a service line, estimated hours, a rate and a linked opportunity id, all kept as
 * strings.
 */
package com.fs.ps.app.sf.rest.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.extern.jackson.Jacksonized;

/**
 * Fields that are null are left out when this object is serialized.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@Jacksonized
@Builder
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class ProjectSkillsDetailsResponse {

    private int totalSize;
    private boolean done;
    private List<ProjectSkillsDetails> records;


    @Jacksonized
    @Builder
    @Getter
    @Setter
    @EqualsAndHashCode
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @ToString
    public static class ProjectSkillsDetails {

        /**
         * JsonProperty maps the remote field names to these Java names for both reading and
         * writing.
         */
        @JsonProperty( "Service_Line__c")
        private String serviceLine;

        @JsonProperty("Estimated_Hours__c")
        private String estimatedHours;

        @JsonProperty("Hourly_FTE_Per_month_Rate__c")
        private String hourlyFTEPerMonthRate;

        @JsonProperty("Linked_Opportunity__c")
        private String linkedOpportunityId;

    }

}
