/*
 * A response type that adds no fields of its own to KFBaseModel.
 */
package com.li.feiyang.net

import com.li.feiyang.net.repository.KFBaseModel

class KFMovieDetailResponse:KFBaseModel(){
}
