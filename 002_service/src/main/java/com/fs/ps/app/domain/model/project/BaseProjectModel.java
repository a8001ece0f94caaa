/*
 * Abstract base with the fields every project record shares; subclasses add their own fields and
 * inherit builder support.
 */
package com.fs.ps.app.domain.model.project;

import java.time.LocalDateTime;

import org.springframework.data.annotation.Id;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@Getter
@Setter
public abstract class BaseProjectModel {

	public enum Status {
		NEW, IN_PROGRESS, COMPLETED, CANCELLED
	}

	/**
	 * A null id lets Spring Data treat the entity as new and insert it.
	 */
	@Id
	private Long id;
	private String name;
	private Status status;
	private Boolean archived;
	private Boolean deleted;
	private Long userTeamId;
	private Long updatedBy;
	private LocalDateTime createdDate;

}
