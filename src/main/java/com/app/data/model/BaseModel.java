package com.app.data.model;

/**
 * Payload of results that carry no data of their own (AppResult&lt;BaseModel&gt;).
 */
public final class BaseModel {
}
