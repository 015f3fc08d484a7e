/*
 * Declares an empty type with no fields or members.
 */
package com.zalratix.nest.lib.bean

class ProposedProjectResult
