/*
 * Spring Data R2DBC repository for purchase_order, with standard CRUD, a derived removeById, and
 * SQL queries for team listings and search. The listing queries keep only rows whose deleted and
 * archived columns are FALSE, so NULL flags are dropped too. The date query also drops every row
 * when startDate is null, since a comparison with NULL is never true.
 */
package com.fs.ps.app.domain.repository.reactive.sales;

import com.fs.ps.app.domain.model.project.PurchaseOrderModel;

import java.time.LocalDateTime;
import java.util.List;

import org.springframework.data.r2dbc.repository.Query;
import org.springframework.data.repository.reactive.ReactiveCrudRepository;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;

public interface IPurchaseOrderCurdRepository extends ReactiveCrudRepository<PurchaseOrderModel, Long> {

	Mono<Void> removeById(Long id);

	@Query("SELECT * FROM purchase_order WHERE user_team_id IN (:userTeamIds) AND deleted = FALSE AND archived = FALSE")
	Flux<PurchaseOrderModel> findAllActiveByUserTeamId(List<Long> userTeamIds);

	/**
	 * A null endDate leaves the range open at its end.
	 */
	@Query("SELECT * FROM purchase_order WHERE user_team_id IN (:userTeamIds) AND deleted = FALSE AND archived = FALSE"
			+ " AND created_date >= :startDate AND created_date <= COALESCE(:endDate, created_date)")
	Flux<PurchaseOrderModel> findByUserTeamIdAndBetweenDates(LocalDateTime startDate, LocalDateTime endDate,
			List<Long> userTeamIds);

	/**
	 * This query ignores archived; % or _ in the term act as wildcards.
	 */
	@Query("SELECT * FROM purchase_order WHERE deleted = FALSE AND user_team_id IN (:userTeamIds)"
			+ " AND LOWER(name) LIKE CONCAT('%', LOWER(:searchTerm), '%')")
	Flux<PurchaseOrderModel> searchPurchaseOrderItems(List<Long> userTeamIds, String searchTerm);

}
