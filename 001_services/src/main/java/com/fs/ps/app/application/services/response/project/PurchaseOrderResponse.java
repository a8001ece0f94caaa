/*
 * Output for one order: the base fields BaseProjectMapper copies from the model, then the order
 * fields, with includedUserTeamIds back as a list. The deleted flag is not exposed.
 */
package com.fs.ps.app.application.services.response.project;

import com.fs.ps.app.domain.model.project.BaseProjectModel;

import java.time.LocalDateTime;
import java.util.List;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Builder
@Getter
@Setter
public class PurchaseOrderResponse {

    private Long id;
    private String name;
    private BaseProjectModel.Status status;
    private Boolean archived;
    private Long userTeamId;
    private Long updatedBy;
    private LocalDateTime createdDate;
    private String clientProjectId;
    private String clientCompanyName;
    private Long bidId;
    /**
     * A non-null value marks an order that listSalesForcePurchaseOrders keeps.
     */
    private String salesForceId;
    private String serviceCategory;
    private String phoneNumber;
    private String surveyType;
    private Integer sample;
    private String currency;
    private String targetAudience;
    private String sampleTargeting;
    private Double estimatedIR;
    private Integer loi;
    private String timezone;
    private String financeTeamWatchers;
    private List<Long> includedUserTeamIds;

}
