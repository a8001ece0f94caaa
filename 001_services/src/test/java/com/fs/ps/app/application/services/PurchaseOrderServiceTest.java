/*
 * Runs PurchaseOrderService against an in-memory H2 database over R2DBC and a local reactor-netty
 * server that plays the Salesforce endpoints, blocking on each result. All tests share one context
 * and database, so each works under its own team id. The server answers 200 when client_secret is
 * "ps-secret" or Authorization is "Bearer t1", and 401 otherwise; URIs ending in token get access
 * token t1, and every other URI gets one opportunity.
 */
package com.fs.ps.app.application.services;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.ps.app.application.services.port.IPurchaseOrderService;
import com.fs.ps.app.application.services.request.project.ProjectSearchRequest;
import com.fs.ps.app.application.services.request.project.PurchaseOrderRequest;
import com.fs.ps.app.application.services.response.project.PurchaseOrderResponse;
import com.fs.ps.app.domain.model.project.BaseProjectModel.Status;
import com.fs.ps.app.sf.config.properties.Configuration;
import com.fs.ps.app.sf.rest.SFRestClient;

import java.time.LocalDateTime;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import reactor.core.publisher.Mono;
import reactor.netty.DisposableServer;
import reactor.netty.http.server.HttpServer;

@SpringBootTest(properties = "spring.r2dbc.url=r2dbc:h2:mem:///orders")
class PurchaseOrderServiceTest {

    /**
     * The server binds to a random free port when the class loads, so the port exists before
     * salesForce registers it. The body depends only on the URI, not on the status.
     */
    static final DisposableServer SALESFORCE = HttpServer.create().port(0).handle((request, response) -> response
            .status("ps-secret".equals(request.requestHeaders().get("client_secret"))
                    || "Bearer t1".equals(request.requestHeaders().get("Authorization")) ? 200 : 401)
            .header("Content-Type", "application/json")
            .sendString(Mono.just(request.uri().endsWith("token") ? "{\"access_token\":\"t1\"}"
                    : "{\"records\":[{\"Id\":\"0061\",\"Name\":\"Panel\",\"Service_Line__c\":\"Coding\"}]}"))).bindNow();

    @DynamicPropertySource
    static void salesForce(DynamicPropertyRegistry registry) {
        registry.add("sf.host", () -> "http://localhost:" + SALESFORCE.port());
    }

    @Autowired
    IPurchaseOrderService service;

    @Autowired
    SFRestClient client;

    @Autowired
    Configuration configuration;

    Long create(long team, String name) {
        // Sets loi 20 and teams [3, 4] so later checks can see which fields survive an update.
        return service.create(PurchaseOrderRequest.builder().userTeamId(team).name(name).loi(20)
                .includedUserTeamIds(List.of(3L, 4L)).build()).block().getId();
    }

    long count(long team, LocalDateTime start, LocalDateTime end) {
        return service.list(List.of(team), start, end).count().block();
    }

    @Test
    void createUpdateAndInfo() {
        Long id = create(1, "Alpha");
        assertEquals(List.of(3L, 4L), service.info(id).block().getIncludedUserTeamIds());
        service.update(PurchaseOrderRequest.builder().id(id).userTeamId(1L).name("Beta").build()).block();
        PurchaseOrderResponse updated = service.info(id).block();
        assertEquals("Beta", updated.getName());
        // The update request omits loi, and the test expects 20 to be replaced by null.
        assertNull(updated.getLoi());
        assertNull(service.info(-1L).block());
    }

    @Test
    void archiveAndSearch() {
        Long id = create(2, "Gamma survey");
        create(2, "Delta");
        ProjectSearchRequest search = ProjectSearchRequest.builder().searchTerm("SURVEY").build();
        service.archive(id, true).block();
        assertEquals(1, count(2, null, null));
        // Only "Gamma survey" contains the term, matched regardless of case, and it is archived.
        // The count is 0 without archived orders and 1 with them.
        assertEquals(0, service.searchItem(List.of(2L), search, false).count().block());
        assertEquals(1, service.searchItem(List.of(2L), search, true).count().block());
        service.archive(id, false).block();
        assertEquals(2, count(2, null, null));
    }

    @Test
    void deleteAndRemove() {
        Long soft = create(3, "Soft");
        Long hard = create(3, "Hard");
        service.delete(soft, false).block();
        service.delete(hard, true).block();
        assertEquals(0, count(3, null, null));
        assertNotNull(service.info(soft).block());
        assertNull(service.info(hard).block());
        service.remove(soft).block();
        assertNull(service.info(soft).block());
    }

    @Test
    void listByDates() {
        create(4, "Dated");
        LocalDateTime now = LocalDateTime.now();
        // The new order's created date is expected to fall after a day ago, with the null end
        // leaving the range open; nothing falls two to three days back.
        assertEquals(1, count(4, now.minusDays(1), null));
        assertEquals(0, count(4, now.minusDays(3), now.minusDays(2)));
    }

    @Test
    void statusUpdate() {
        Long id = create(5, "Status");
        assertEquals(Status.IN_PROGRESS, service.statusUpdate(id, "IN_PROGRESS", 7L).block().getStatus());
        assertEquals(7L, service.info(id).block().getUpdatedBy());
        // block rethrows the unchecked IllegalArgumentException from Status.valueOf unchanged.
        assertThrows(IllegalArgumentException.class, () -> service.statusUpdate(id, "DONE", 7L).block());
    }

    @Test
    void salesForceOrders() {
        service.createSalesForcePurchaseOrders().blockLast();
        // The test expects imported orders to be listed under team 99999 with status NEW.
        PurchaseOrderResponse order = service.listSalesForcePurchaseOrders(List.of(99999L), null, null).blockFirst();
        assertEquals("0061", order.getSalesForceId());
        assertEquals("Panel", order.getName());
        assertEquals(Status.NEW, order.getStatus());
    }

    @Test
    void serviceLineEstimate() {
        // The server ignores the query text, so the value comes from the canned record's
        // Service_Line__c.
        assertEquals("Coding", client.getServiceLineEstimate("0061", "SELECT Service_Line__c FROM X", "t1").block()
                .getRecords().get(0).getServiceLine());
    }

    @Test
    void refusedToken() {
        // A wrong secret makes the server answer 401, which getToken is expected to raise. The
        // secret is restored afterwards because the Configuration bean is shared with later tests.
        configuration.setClientSecret("wrong");
        assertThrows(RuntimeException.class, () -> client.getToken().block());
        configuration.setClientSecret("ps-secret");
    }
}
