package com.symetec

data class FountainRegisterDto(
    @p69("id")
    val id: Long,
    @p69("name")
    val name: String,
) {
    /**
     * Only id and name appear in the output.
     */
    override fun toString() = "FountainRegisterDto(id=$id, name=$name)"
}
