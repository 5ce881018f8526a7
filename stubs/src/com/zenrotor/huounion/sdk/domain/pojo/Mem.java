package com.zenrotor.huounion.sdk.domain.pojo;

/**
 * Stand-in for the union framework's logged-in member record (a host program, not rebuilt here).
 */
public class Mem {

    private final String mem_id;
    private final String user_token;
    private Integer is_auth;
    private String real_name;
    private String id_card;

    public Mem(String mem_id, String user_token) {
        this.mem_id = mem_id;
        this.user_token = user_token;
    }

    public void setIs_auth(int is_auth) {
        this.is_auth = is_auth;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    @Override
    public String toString() {
        return "Mem{mem_id=" + mem_id + ", user_token=" + user_token + ", is_auth=" + is_auth + ", real_name="
                + real_name + ", id_card=" + id_card + "}";
    }

}
