/*
 * Converts purchase order data between the API request, the domain model and the API response, and
 * builds models from Salesforce opportunity records. Request and response mapping each fill the
 * purchase-order-specific fields through a builder and then hand the built object, together with
 * its source, to the inherited mapBase. Included user team ids cross type boundaries through a
 * pair of inherited converters, one applied on the way into the model and the other on the way
 * out.
 */
package com.fs.ps.app.application.services.mapper;

import com.fs.ps.app.application.services.request.project.PurchaseOrderRequest;
import com.fs.ps.app.application.services.response.project.PurchaseOrderResponse;
import com.fs.ps.app.domain.model.project.BaseProjectModel;
import com.fs.ps.app.domain.model.project.PurchaseOrderModel;
import com.fs.ps.app.sf.rest.response.OpportunityResponse;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

@Component
public class PurchaseOrderMapper extends BaseProjectMapper {

    /**
     * Starts a fresh model with status NEW and both archived and deleted false, then layers the
     * request on top; the two-argument overload's own builder chain never sets these three fields.
     */
    public PurchaseOrderModel map(PurchaseOrderRequest purchaseOrderRequest) {

        PurchaseOrderModel purchaseOrderModel = PurchaseOrderModel.builder()
                .status(BaseProjectModel.Status.NEW)
                .archived(false)
                .deleted(false)
                .build();

        return map(purchaseOrderRequest, purchaseOrderModel);
    }

    /**
     * toBuilder copies every field of the existing model, so anything not listed here, such as id
     * or status, keeps its stored value. Each listed field is overwritten unconditionally, which
     * means a null in the request replaces a stored value with null.
     */
    public PurchaseOrderModel map(PurchaseOrderRequest purchaseOrderRequest, PurchaseOrderModel existingPurchaseOrderModel) {
        return super.mapBase(existingPurchaseOrderModel
                        .toBuilder()
                        .clientProjectId(purchaseOrderRequest.getClientProjectId())
                        .clientCompanyName(purchaseOrderRequest.getClientCompanyName())
                        .bidId(purchaseOrderRequest.getBidId())
                        .salesForceId(purchaseOrderRequest.getSalesForceId())
                        .serviceCategory(purchaseOrderRequest.getServiceCategory())
                        .phoneNumber(purchaseOrderRequest.getPhoneNumber())
                        .surveyType(purchaseOrderRequest.getSurveyType())
                        .sample(purchaseOrderRequest.getSample())
                        .currency(purchaseOrderRequest.getCurrency())
                        .targetAudience(purchaseOrderRequest.getTargetAudience())
                        .sampleTargeting(purchaseOrderRequest.getSampleTargeting())
                        .estimatedIR(purchaseOrderRequest.getEstimatedIR())
                        .loi(purchaseOrderRequest.getLoi())
                        .timezone(purchaseOrderRequest.getTimezone())
                        .financeTeamWatchers(purchaseOrderRequest.getFinanceTeamWatchers())
                        .includedUserTeamIds(convertLongListToCommaSeparatedString(purchaseOrderRequest.getIncludedUserTeamIds()))
                        .build(),
                purchaseOrderRequest);
    }

    /**
     * Mirrors the request mapping field by field, turning the stored team ids back into a list
     * before mapBase receives the model.
     */
    public PurchaseOrderResponse map(PurchaseOrderModel purchaseOrderModel) {

        return super.mapBase(PurchaseOrderResponse.builder()
                .clientProjectId(purchaseOrderModel.getClientProjectId())
                .clientCompanyName(purchaseOrderModel.getClientCompanyName())
                .bidId(purchaseOrderModel.getBidId())
                .salesForceId(purchaseOrderModel.getSalesForceId())
                .serviceCategory(purchaseOrderModel.getServiceCategory())
                .phoneNumber(purchaseOrderModel.getPhoneNumber())
                .surveyType(purchaseOrderModel.getSurveyType())
                .sample(purchaseOrderModel.getSample())
                .currency(purchaseOrderModel.getCurrency())
                .targetAudience(purchaseOrderModel.getTargetAudience())
                .sampleTargeting(purchaseOrderModel.getSampleTargeting())
                .estimatedIR(purchaseOrderModel.getEstimatedIR())
                .loi(purchaseOrderModel.getLoi())
                .timezone(purchaseOrderModel.getTimezone())
                .financeTeamWatchers(purchaseOrderModel.getFinanceTeamWatchers())
                .includedUserTeamIds(convertCommaStringToLongList(purchaseOrderModel.getIncludedUserTeamIds()))
                .build(), purchaseOrderModel);
    }


    /**
     * A null list is treated as empty, giving an empty result. Each opportunity yields a model
     * carrying only the fixed userTeamId 99999L, its id as salesForceId and its name; all other
     * fields keep the builder's defaults.
     */
    public List<PurchaseOrderModel> map(List<OpportunityResponse.Opportunity> opportunityList) {
        return Optional.ofNullable(opportunityList).orElse(Collections.emptyList()).stream()
                .map(opportunity -> PurchaseOrderModel.builder().userTeamId(99999L).salesForceId(opportunity.getId()).name(opportunity.getName()).build())
                .collect(Collectors.toList());
    }
}
