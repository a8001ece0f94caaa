/*
 * Declares the purchase order operations as a reactive port, where Mono carries a single result
 * and Flux a stream. Calls return lazily, so nothing runs until the caller subscribes.
 */
package com.fs.ps.app.application.services.port;

import com.fs.ps.app.application.services.request.project.ProjectSearchRequest;
import com.fs.ps.app.application.services.request.project.PurchaseOrderRequest;
import com.fs.ps.app.application.services.response.GeneralResponse;
import com.fs.ps.app.application.services.response.project.PurchaseOrderResponse;
import com.fs.ps.app.domain.model.project.PurchaseOrderModel;

import java.time.LocalDateTime;
import java.util.List;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;

public interface IPurchaseOrderService {

    Mono<PurchaseOrderResponse> create(PurchaseOrderRequest purchaseOrderRequest);

    /**
     * Takes no arguments and emits domain models rather than responses, unlike the other creation
     * and listing methods.
     */
    Flux<PurchaseOrderModel> createSalesForcePurchaseOrders();

    Flux<PurchaseOrderResponse> listSalesForcePurchaseOrders(List<Long> userTeamIds, LocalDateTime startDate, LocalDateTime endDate);

    Mono<PurchaseOrderResponse> update(PurchaseOrderRequest purchaseOrderRequest);

    /**
     * Takes the target flag as a Boolean, so callers can pass null.
     */
    Mono<GeneralResponse> archive (Long id, Boolean archived);

    Mono<GeneralResponse> remove(Long id);

    Flux<PurchaseOrderResponse> list(List<Long> userTeamIds, LocalDateTime startDate, LocalDateTime endDate);

    /**
     * includeArchived is a primitive boolean here, unlike the Boolean flags elsewhere.
     */
    Flux<PurchaseOrderResponse> searchItem(List<Long> userTeamIds, ProjectSearchRequest projectSearchRequest, boolean includeArchived);

    Mono<PurchaseOrderResponse> info(Long id);

    Mono<GeneralResponse> delete(Long id, Boolean permanent);

    /**
     * Receives the status as a String, not as the Status enum that the model uses.
     */
    Mono<PurchaseOrderResponse> statusUpdate(Long id, String status, Long userId);
}
