/*
 * Declares no members; an instance carries nothing but its type.
 */
package com.pridedex.interfaces.entities;

public class TaskResponse {
}
