package com.zenrotor.huounion.sdk.domain;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for the union framework's keep-from-obfuscation marker (a host program, not rebuilt
 * here).
 */
@Retention(RetentionPolicy.CLASS)
public @interface NotProguard {
}
