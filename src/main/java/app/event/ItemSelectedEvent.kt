/*
 * Event that wraps a single selected MenuEntry for delivery to listeners.
 */
package app.event

import app.gallery.model.MenuEntry

class ItemSelectedEvent(val item: MenuEntry)
