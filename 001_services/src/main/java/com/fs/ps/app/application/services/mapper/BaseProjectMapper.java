/*
 * Gives concrete mappers shared helpers: copying the common fields from request to model and from
 * model to response, and converting a list of team ids to and from comma-separated text.
 */
package com.fs.ps.app.application.services.mapper;

import com.fs.ps.app.application.services.request.project.PurchaseOrderRequest;
import com.fs.ps.app.application.services.response.project.PurchaseOrderResponse;
import com.fs.ps.app.domain.model.project.PurchaseOrderModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public abstract class BaseProjectMapper {

    /**
     * Copies only name and userTeamId; the other base fields on the model keep their values.
     */
    protected PurchaseOrderModel mapBase(PurchaseOrderModel model, PurchaseOrderRequest request) {
        model.setName(request.getName());
        model.setUserTeamId(request.getUserTeamId());
        return model;
    }

    protected PurchaseOrderResponse mapBase(PurchaseOrderResponse response, PurchaseOrderModel model) {
        response.setId(model.getId());
        response.setName(model.getName());
        response.setStatus(model.getStatus());
        response.setArchived(model.getArchived());
        response.setUserTeamId(model.getUserTeamId());
        response.setUpdatedBy(model.getUpdatedBy());
        response.setCreatedDate(model.getCreatedDate());
        return response;
    }

    protected String convertLongListToCommaSeparatedString(List<Long> values) {
        return values == null ? null : values.stream().map(String::valueOf).collect(Collectors.joining(","));
    }

    /**
     * Null and blank both give an empty list, so a null list comes back from a round trip as an
     * empty list. [3, 4] becomes "3,4" and then [3, 4] again. An empty cell, as in "3,,4", throws
     * NumberFormatException.
     */
    protected List<Long> convertCommaStringToLongList(String values) {
        if (values == null || values.isBlank()) {
            return Collections.emptyList();
        }
        return Arrays.stream(values.split(",")).map(String::trim).map(Long::valueOf).collect(Collectors.toList());
    }
}
