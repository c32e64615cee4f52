/*
 * Declares an empty ViewModel with no state or behavior of its own.
 */
package io.norreto.conferenceApp.viewModels

import androidx.lifecycle.ViewModel

class ItemMsgLocalViewHolder : ViewModel(){
}
