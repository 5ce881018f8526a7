package com.zenrotor.huounion.sdk.domain.pojo;

/**
 * Stand-in for the union server's user token (a host program, not rebuilt here).
 */
public class UserToken {
}
