/*
 * Bean filled from properties under sf, such as sf.host; its setters also let the test swap
 * clientSecret at runtime.
 */
package com.fs.ps.app.sf.config.properties;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

import lombok.Getter;
import lombok.Setter;

@Component
@ConfigurationProperties(prefix = "sf")
@Getter
@Setter
public class Configuration {

    private String host;
    private String authPath;
    private String queryPath;
    private String clientId;
    private String clientSecret;
    private String userName;
    private String password;

}
