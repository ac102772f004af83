/*
 * Declares GroupAddResponse with no properties, so an instance carries no data.
 */
package app.model

class GroupAddResponse
