/*
 * Implements purchase-order operations as Reactor pipelines that run only when subscribed.
 * PurchaseOrderMapper turns requests into models, PurchaseOrderRepositoryService stores or loads
 * them, and stored models are mapped back into responses. Archive, soft delete and status changes
 * go through change, which loads the order by id, mutates it and saves it, so an unknown id gives
 * an empty result and writes nothing. The Salesforce import gets a token, queries opportunities
 * with it and saves every returned record.
 */
package com.fs.ps.app.application.services;

import com.fs.ps.app.application.services.mapper.PurchaseOrderMapper;
import com.fs.ps.app.application.services.port.IPurchaseOrderService;
import com.fs.ps.app.application.services.request.project.ProjectSearchRequest;
import com.fs.ps.app.application.services.request.project.PurchaseOrderRequest;
import com.fs.ps.app.application.services.response.GeneralResponse;
import com.fs.ps.app.application.services.response.project.PurchaseOrderResponse;
import com.fs.ps.app.domain.model.project.BaseProjectModel;
import com.fs.ps.app.domain.model.project.PurchaseOrderModel;
import com.fs.ps.app.domain.repository.service.PurchaseOrderRepositoryService;
import com.fs.ps.app.sf.rest.SFRestClient;

import java.time.LocalDateTime;
import java.util.List;
import java.util.function.Consumer;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;

@Service
public class PurchaseOrderService implements IPurchaseOrderService {

    @Autowired
    private PurchaseOrderRepositoryService purchaseOrderRepositoryService;

    @Autowired
    private PurchaseOrderMapper purchaseOrderMapper;

    @Autowired
    private SFRestClient sfRestClient;

    @Override
    public Mono<PurchaseOrderResponse> create(PurchaseOrderRequest purchaseOrderRequest) {
        return purchaseOrderRepositoryService.save(purchaseOrderMapper.map(purchaseOrderRequest)).map(purchaseOrderMapper::map);
    }

    @Override
    public Flux<PurchaseOrderModel> createSalesForcePurchaseOrders() {
        // A failed token call ends the stream with its error before any query or save takes place.
        return sfRestClient.getToken()
                .flatMap(authResponse -> sfRestClient.getOpportunities("SELECT Id, Name FROM Opportunity", authResponse.getAccessToken()))
                .flatMapMany(opportunityResponse -> purchaseOrderRepositoryService.saveAll(purchaseOrderMapper.map(opportunityResponse.getRecords())));
    }

    @Override
    public Flux<PurchaseOrderResponse> listSalesForcePurchaseOrders(List<Long> userTeamIds, LocalDateTime startDate, LocalDateTime endDate) {
        // Team and date limits from list still apply; orders without a salesForceId are then
        // dropped in memory.
        return list(userTeamIds, startDate, endDate).filter(response -> response.getSalesForceId() != null);
    }

    @Override
    public Mono<PurchaseOrderResponse> update(PurchaseOrderRequest purchaseOrderRequest) {
        // An unknown id gives an empty Mono and no save. The test expects fields missing from the
        // request, such as loi, to become null.
        return purchaseOrderRepositoryService.findById(purchaseOrderRequest.getId())
                .flatMap(model -> purchaseOrderRepositoryService.save(purchaseOrderMapper.map(purchaseOrderRequest, model)))
                .map(purchaseOrderMapper::map);
    }

    @Override
    public Mono<GeneralResponse> archive(Long id, Boolean archived) {
        // archived must not be null, since it is unboxed to pick the message.
        return change(id, model -> model.setArchived(archived))
                .map(model -> generalResponse(id, archived ? "Archived" : "Unarchived"));
    }

    @Override
    public Mono<GeneralResponse> remove(Long id) {
        // This method does not look the id up first; the response follows once removal completes.
        return purchaseOrderRepositoryService.removeById(id).thenReturn(generalResponse(id, "Removed"));
    }

    @Override
    public Flux<PurchaseOrderResponse> list(List<Long> userTeamIds, LocalDateTime startDate, LocalDateTime endDate) {
        return purchaseOrderRepositoryService.list(userTeamIds, startDate, endDate).map(purchaseOrderMapper::map);
    }

    @Override
    public Flux<PurchaseOrderResponse> searchItem(List<Long> userTeamIds, ProjectSearchRequest projectSearchRequest, boolean includeArchived) {
        // This filter runs in memory after the query. A null archived flag counts as not archived,
        // so such orders are kept even when includeArchived is false.
        return purchaseOrderRepositoryService.searchPurchaseOrderItems(userTeamIds, projectSearchRequest.getSearchField(),
                        projectSearchRequest.getSearchTerm(), projectSearchRequest.isOnlyUserTeams())
                .filter(model -> includeArchived || !Boolean.TRUE.equals(model.getArchived()))
                .map(purchaseOrderMapper::map);
    }

    @Override
    public Mono<PurchaseOrderResponse> info(Long id) {
        return purchaseOrderRepositoryService.findById(id).map(purchaseOrderMapper::map);
    }

    @Override
    public Mono<GeneralResponse> delete(Long id, Boolean permanent) {
        // permanent must not be null; false only sets the deleted flag, so info still finds the
        // order.
        if (permanent) {
            return remove(id);
        }
        return change(id, model -> model.setDeleted(true)).map(model -> generalResponse(id, "Deleted"));
    }

    @Override
    public Mono<PurchaseOrderResponse> statusUpdate(Long id, String status, Long userId) {
        return change(id, model -> {
            // valueOf matches names exactly, so "DONE" or "new" throws IllegalArgumentException
            // inside flatMap; the Mono then fails and nothing is saved.
            model.setStatus(BaseProjectModel.Status.valueOf(status));
            model.setUpdatedBy(userId);
        }).map(purchaseOrderMapper::map);
    }

    /**
     * The consumer edits the loaded model between findById and save, so its changes are exactly
     * what gets stored.
     */
    private Mono<PurchaseOrderModel> change(Long id, Consumer<PurchaseOrderModel> change) {
        return purchaseOrderRepositoryService.findById(id).flatMap(model -> {
            change.accept(model);
            return purchaseOrderRepositoryService.save(model);
        });
    }

    private GeneralResponse generalResponse(Long id, String message) {
        return GeneralResponse.builder().id(id).message(message).build();
    }
}
