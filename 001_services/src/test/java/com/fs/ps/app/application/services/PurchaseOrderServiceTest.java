package com.fs.ps.app.application.services;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.ps.app.application.services.port.IPurchaseOrderService;
import com.fs.ps.app.application.services.request.project.ProjectSearchRequest;
import com.fs.ps.app.application.services.request.project.PurchaseOrderRequest;
import com.fs.ps.app.application.services.response.project.PurchaseOrderResponse;
import com.fs.ps.app.domain.model.project.BaseProjectModel.Status;

import java.time.LocalDateTime;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest(properties = "spring.r2dbc.url=r2dbc:h2:mem:///orders")
class PurchaseOrderServiceTest {

    @Autowired
    IPurchaseOrderService service;

    Long create(long team, String name) {
        return service.create(PurchaseOrderRequest.builder().userTeamId(team).name(name).loi(20)
                .includedUserTeamIds(List.of(3L, 4L)).build()).block().getId();
    }

    int count(long team, LocalDateTime start, LocalDateTime end) {
        return service.list(List.of(team), start, end).collectList().block().size();
    }

    @Test
    void createUpdateAndInfo() {
        PurchaseOrderResponse created = service.info(create(1, "Alpha")).block();
        assertEquals(Status.NEW, created.getStatus());
        assertEquals(List.of(3L, 4L), created.getIncludedUserTeamIds());
        PurchaseOrderResponse updated = service.update(PurchaseOrderRequest.builder().id(created.getId())
                .userTeamId(1L).name("Beta").currency("EUR").build()).block();
        assertNull(updated.getLoi());
        assertEquals("Beta", service.info(created.getId()).block().getName());
        assertNull(service.info(-1L).block());
        assertNull(service.update(PurchaseOrderRequest.builder().id(-1L).build()).block());
    }

    @Test
    void archiveAndSearch() {
        Long id = create(2, "Gamma survey");
        create(2, "Delta");
        ProjectSearchRequest search = ProjectSearchRequest.builder().searchTerm("SURVEY").build();
        service.archive(id, true).block();
        assertEquals(1, count(2, null, null));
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
        assertEquals(1, count(4, now.minusDays(1), null));
        assertEquals(1, count(4, now.minusDays(1), now.plusDays(1)));
        assertEquals(0, count(4, now.minusDays(3), now.minusDays(2)));
    }

    @Test
    void statusUpdate() {
        Long id = create(5, "Status");
        assertEquals(Status.IN_PROGRESS, service.statusUpdate(id, "IN_PROGRESS", 7L).block().getStatus());
        assertEquals(7L, service.info(id).block().getUpdatedBy());
        assertThrows(IllegalArgumentException.class, () -> service.statusUpdate(id, "DONE", 7L).block());
    }
}
