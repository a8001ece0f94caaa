/*
 * Reply to archive, delete and remove: the order id and a message.
 */
package com.fs.ps.app.application.services.response;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Builder
@Getter
@Setter
public class GeneralResponse {

    private Long id;
    private String message;

}
