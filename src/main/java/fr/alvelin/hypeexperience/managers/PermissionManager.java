/*
 * Holds the user and admin permission nodes, read once from permissions.user and permissions.admin
 * when the enum is first used; /bottle checks USER and /experience checks ADMIN.
 */
package fr.alvelin.hypeexperience.managers;

import fr.alvelin.hypeexperience.HypeExperience;

public enum PermissionManager {

    USER(HypeExperience.getInstance().getConfig().getString("permissions.user")),
    ADMIN(HypeExperience.getInstance().getConfig().getString("permissions.admin"));

    String permission;

    PermissionManager(String perm){
        this.permission = perm;
    }

    public String get(){
        return permission;
    }
}
