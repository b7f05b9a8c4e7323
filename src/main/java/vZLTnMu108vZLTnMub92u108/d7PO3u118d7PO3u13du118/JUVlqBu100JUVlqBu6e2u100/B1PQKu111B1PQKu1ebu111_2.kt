package vZLTnMu108vZLTnMub92u108.d7PO3u118d7PO3u13du118.JUVlqBu100JUVlqBu6e2u100

import androidx.recyclerview.widget.LinearSnapHelper

/**
 * Snaps the items of the list it is attached to to the list's centre.
 */
class B1PQKu111B1PQKu1ebu111_2 : LinearSnapHelper()
