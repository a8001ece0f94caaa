/*
 * A row of the purchase_order table: the base project fields plus order details. camelCase fields
 * map to snake_case columns, as user_team_id in the repository queries shows.
 */
package com.fs.ps.app.domain.model.project;

import org.springframework.data.relational.core.mapping.Table;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

@Table("purchase_order")
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@Getter
@Setter
public class PurchaseOrderModel extends BaseProjectModel {

	private String clientProjectId;
	private String clientCompanyName;
	private Long bidId;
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
	/**
	 * Comma-separated team ids such as "3,4"; BaseProjectMapper has the helpers that turn this to
	 * and from List<Long>.
	 */
	private String includedUserTeamIds;

}
