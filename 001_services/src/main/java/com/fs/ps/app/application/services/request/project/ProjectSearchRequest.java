/*
 * Search criteria; PurchaseOrderService passes all three fields on to the repository service.
 */
package com.fs.ps.app.application.services.request.project;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Builder
@Getter
@Setter
public class ProjectSearchRequest {

    private String searchField;
    private String searchTerm;
    private boolean onlyUserTeams;

}
