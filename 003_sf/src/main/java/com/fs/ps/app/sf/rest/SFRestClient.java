/*
 * Calls a remote REST API through a WebClient bound to the configured host. A caller first calls
 * getToken, which sends the configured client and user credentials as headers to the auth path.
 * The caller then passes the token string to the query methods. Those methods share executeQuery
 * and differ only in the response type they decode. Every returned Mono is cold, so no request
 * goes out until it is subscribed.
 */
package com.fs.ps.app.sf.rest;

import com.fs.ps.app.sf.config.properties.Configuration;
import com.fs.ps.app.sf.rest.response.AuthResponse;
import com.fs.ps.app.sf.rest.response.OpportunityResponse;
import com.fs.ps.app.sf.rest.response.ProjectSkillsDetailsResponse;
import com.fs.ps.app.sf.rest.response.UserResponse;

import java.util.function.Consumer;

import org.springframework.http.HttpHeaders;
import org.springframework.stereotype.Service;
import org.springframework.web.reactive.function.client.WebClient;

import reactor.core.publisher.Mono;

@Service
public class SFRestClient {

    //Constants required for SF Integration
    public static final String GRANT_TYPE = "grant_type";
    public static final String CLIENT_ID = "client_id";
    public static final String CLIENT_SECRET = "client_secret";
    public static final String USERNAME = "username";
    public static final String PASSWORD = "password";
    public static final String AUTHORIZATION = "Authorization";
    /**
     * The trailing space lets BEARER + token form the header value "Bearer <token>".
     */
    public static final String BEARER = "Bearer ";
    public static final String Q = "q";

    private final WebClient webClient;
    private final Configuration configuration;

    /**
     * The base URL is fixed once here, so every later URI is a path on the configured host.
     */
    public SFRestClient(WebClient.Builder webClientBuilder, Configuration configuration) {
        this.configuration = configuration;
        this.webClient = webClientBuilder.baseUrl(configuration.getHost()).build();
    }

    public Mono<AuthResponse> getToken() {
        return webClient.get().uri(configuration.getAuthPath())
                .headers(getHttpHeaders())
                .retrieve().bodyToMono(AuthResponse.class);
    }

    private Consumer<HttpHeaders> getHttpHeaders() {
        return httpHeaders -> {
            // The grant type value reuses the PASSWORD constant, so this header reads grant_type:
            // password.
            httpHeaders.set(GRANT_TYPE, PASSWORD);
            httpHeaders.set(CLIENT_ID, configuration.getClientId());
            httpHeaders.set(CLIENT_SECRET, configuration.getClientSecret());
            httpHeaders.set(USERNAME, configuration.getUserName());
            httpHeaders.set(PASSWORD, configuration.getPassword());
        };
    }

    public Mono<UserResponse> getUsers(String query, String token) {
        return executeQuery(query, token).bodyToMono(UserResponse.class);
    }

    public Mono<ProjectSkillsDetailsResponse> getServiceLineEstimate(String opportunityId, String query, String token) {
        return executeQuery(query, token).bodyToMono(ProjectSkillsDetailsResponse.class);
    }

    public Mono<OpportunityResponse> getOpportunities(String query, String token) {
        return executeQuery(query, token).bodyToMono(OpportunityResponse.class);
    }

    /**
     * retrieve() makes non-2xx responses surface as errors when the body Mono built from this spec
     * is subscribed.
     */
    private WebClient.ResponseSpec executeQuery(String query, String token) {
        return this.webClient.get().uri(builder -> builder
                .path(configuration.getQueryPath())
                .queryParam(Q, query)
                .build())
                .header(AUTHORIZATION, BEARER + token)
                .retrieve();
    }

}
