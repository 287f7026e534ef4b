/*
 * Names the three states a user's access can be in.
 */
package net.ixterel.gamele.model

enum class AccessState { BLOCKED, ALLOWED, UNKNOWN }
