package com.symetec

import android.opengl.GLES20

/**
 * GlTexture handles creation, binding, and deletion for OpenGL textures.
 */
internal class GlTexture private constructor(
    private val textureUnit: Int,
    private val target: Int,
    id: Int?,
    private val width: Int?,
    private val height: Int?,
    private val format: Int?,
    internalFormat: Int?,
    private val type: Int?,
) : TextureHandle {

    /**
     * A passed id wraps an existing texture; otherwise a new texture name is generated here.
     */
    private val textureId: Int = id ?: run {
        val textureObjects = IntArray(1)
        GLES20.glGenTextures(1, textureObjects, 0)
        GlErrorChecker.checkError("glGenTextures")
        textureObjects[0]
    }

    @JvmOverloads
    constructor(
        unit: Int = GlConstants.defaultTextureUnit(),
        target: Int = GlConstants.defaultTarget(),
        id: Int? = null,
    ) : this(unit, target, id, null, null, null, null, null)

    /**
     * Only textures generated here are configured; a wrapped id keeps its own storage and
     * parameters.
     */
    init {
        if (id == null) {
            TextureBinder.configure(this) {
                // Storage is allocated only when all five values are set; the secondary
                // constructor passes nulls, so its textures get no storage here.
                if (width != null && height != null && format != null && internalFormat != null && type != null) {
                    GLES20.glTexImage2D(
                        target,
                        0,
                        internalFormat,
                        width,
                        height,
                        0,
                        format,
                        type,
                        null,
                    )
                }

                // Filtering and clamp-to-edge wrapping are set on every generated texture, with or
                // without storage.
                GLES20.glTexParameterf(target, GlConstants.minFilterName(), GlConstants.minFilterValue())
                GLES20.glTexParameterf(target, GlConstants.magFilterName(), GlConstants.magFilterValue())
                GLES20.glTexParameteri(target, GlConstants.wrapSName(), GlConstants.clampToEdge())
                GLES20.glTexParameteri(target, GlConstants.wrapTName(), GlConstants.clampToEdge())
                GlErrorChecker.checkError("glTexParameter")
            }
        }
    }

    override fun bind() {
        // The unit must be active first, because glBindTexture attaches to the active unit.
        GLES20.glActiveTexture(textureUnit)
        GLES20.glBindTexture(target, textureId)
        GlErrorChecker.checkError("bind")
    }

    override fun unbind() {
        GLES20.glBindTexture(target, 0)
        // Restores the default unit so later binds elsewhere don't land on this texture's unit.
        GLES20.glActiveTexture(GlConstants.defaultTextureUnit())
        GlErrorChecker.checkError("unbind")
    }

    /**
     * Deletes an OpenGL texture.
     */
    fun delete() {
        // Deletes textures passed in by id too, not only ones generated here.
        GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
    }

    /**
     * Get the format of the OpenGL texture, or null if not given.
     */
    fun getFormat(): Int? {
        return format
    }

    /**
     * Get the height of the OpenGL texture, or null if not given.
     */
    fun getHeight(): Int? {
        return height
    }

    /**
     * Get the ID of the texture.
     */
    fun getTextureId(): Int {
        return textureId
    }

    fun getTarget(): Int {
        return target
    }

    /**
     * Get the type of the OpenGL texture, or null if not given.
     */
    fun getType(): Int? {
        return type
    }

    /**
     * Get the width of the OpenGL texture, or null if not given.
     */
    fun getWidth(): Int? {
        return width
    }
}
