/*
 * Spring component that passes purchase order persistence calls to a reactive CRUD repository and
 * returns its Mono or Flux unchanged, so no work runs until a caller subscribes. Writes are marked
 * transactional, and reads pick a repository query from the arguments given.
 */
package com.fs.ps.app.domain.repository.service;

import com.fs.ps.app.domain.model.project.PurchaseOrderModel;
import com.fs.ps.app.domain.repository.reactive.sales.IPurchaseOrderCurdRepository;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;

@Component
public class PurchaseOrderRepositoryService extends BaseRepositoryService {

	private static final Logger log = LoggerFactory.getLogger(PurchaseOrderRepositoryService.class);

	@Autowired
	private IPurchaseOrderCurdRepository purchaseOrderCurdRepository;

	/**
	 * Returns the repository's Mono of the saved model; the save happens only once a caller
	 * subscribes.
	 */
	@Transactional
	public Mono<PurchaseOrderModel> save(PurchaseOrderModel purchaseOrderModel) {

		return purchaseOrderCurdRepository.save(purchaseOrderModel);
	}

	/**
	 * Saves each model in the list and emits each saved result.
	 */
	@Transactional
	public Flux<PurchaseOrderModel> saveAll(final List<PurchaseOrderModel> purchaseOrderModels) {

		return purchaseOrderCurdRepository.saveAll(purchaseOrderModels);
	}

	public Mono<PurchaseOrderModel> findById(Long purchaseOrderId) {

		return purchaseOrderCurdRepository.findById(purchaseOrderId);
	}

	/**
	 * Completes empty once the repository removal finishes.
	 */
	public Mono<Void> removeById(Long id) {

		return purchaseOrderCurdRepository.removeById(id);
	}

	public Flux<PurchaseOrderModel> list(List<Long> userTeamIds, LocalDateTime startDate, LocalDateTime endDate) {

		// Only startDate picks the branch: with it, the date-range query runs with endDate passed
		// as given, even if null; without it, all active orders for the teams are returned and
		// endDate is ignored.
		if (Objects.nonNull(startDate)) {

			return purchaseOrderCurdRepository.findByUserTeamIdAndBetweenDates(startDate, endDate, userTeamIds);
		}
		return purchaseOrderCurdRepository.findAllActiveByUserTeamId(userTeamIds);
	}

	public Flux<PurchaseOrderModel> searchPurchaseOrderItems(List<Long> userTeamIds, String searchField,
			String searchTerm, boolean isOnlyUserTeams) {

		// Matches purchase order items within the given teams by the search term.
		return purchaseOrderCurdRepository.searchPurchaseOrderItems(userTeamIds, searchTerm);
	}

}
