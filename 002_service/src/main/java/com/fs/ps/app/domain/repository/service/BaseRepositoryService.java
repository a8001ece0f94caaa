/*
 * Empty abstract base; it gives subclasses no fields or methods.
 */
package com.fs.ps.app.domain.repository.service;

public abstract class BaseRepositoryService {
}
