/*
 * Draws the QR scanner overlay on top of the camera preview, using the framing rectangle and
 * preview size that the parent ViewfinderView computes. Each draw puts short L-shaped brackets on
 * the four corners of the frame and dims everything outside it. It then either shows the captured
 * result bitmap inside the frame, or animates a gradient laser band along with the candidate
 * points the decoder reported. While no result is shown, the view schedules its own next redraw of
 * the frame area, so the laser advances by a fixed step on every pass.
 */
package com.quavitia.tools.file.share.ui.qr

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.ViewfinderView
import com.quavitia.tools.file.share.R

class QrView : ViewfinderView {

    /**
     * The bracket arm length is 15 dp in pixels, so at density 3 it becomes 45 px. These
     * assignments run after the property initializers below, so the resource colors replace the
     * default mLineColors.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        cornerLength = (15 * context.resources.displayMetrics.density).toInt()
        cornerColor = context.resources.getColor(R.color.text_white_sm)
        mLineColors = intArrayOf(
            context.resources.getColor(R.color.scan_lin_color_half),
            context.resources.getColor(R.color.scan_lin_color))
    }

    /**
     * Offset of the laser band's top edge from frame.top, kept between draws.
     */
    var mLaserLinePosition = 0
    private val cornerLength: Int
    private var cornerColor: Int
    private var lineGradient : LinearGradient? = null
    var mLineColors: IntArray = intArrayOf(0x27B14D, 0xFF27B14D.toInt())
    /**
     * Gradient stops at the band's top and bottom edges.
     */
    var mLineColorPosition = floatArrayOf(0f, 1f)

    /**
     * The gradient and the point list are allocated on every draw, which the lint suppression
     * allows.
     */
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        // refreshSizes fills framingRect and previewSize. Until the preview is ready,
        // either may be null and nothing is drawn.
        refreshSizes()

        val frame = framingRect
        val previewFrame = previewSize

        if (frame == null || previewFrame == null) {
            return
        }

        val width = canvas.width
        val height = canvas.height
        // Each corner is two 5 px bars, one cornerLength long along the top or bottom edge and one
        // along the side. All of them lie inside the frame, so the mask drawn next does not cover
        // them.
        paint.color = cornerColor
        // top-left
        canvas.drawRect(
            frame.left.toFloat(),
            frame.top.toFloat(), (frame.left + cornerLength).toFloat(),
            (frame.top + 5).toFloat(),
            paint
        )
        canvas.drawRect(
            frame.left.toFloat(), frame.top.toFloat(),
            (frame.left + 5).toFloat(), (frame.top + cornerLength).toFloat(), paint
        )

        // top-right
        canvas.drawRect(
            (frame.right - cornerLength).toFloat(),
            frame.top.toFloat(),
            frame.right.toFloat(),
            (frame.top + 5).toFloat(),
            paint
        )
        canvas.drawRect(
            (frame.right - 5).toFloat(),
            frame.top.toFloat(),
            frame.right.toFloat(),
            (frame.top + cornerLength).toFloat(),
            paint
        )

        // bottom-left
        canvas.drawRect(
            frame.left.toFloat(),
            (frame.bottom - 5).toFloat(),
            (frame.left + cornerLength).toFloat(),
            frame.bottom.toFloat(),
            paint
        )
        canvas.drawRect(
            frame.left.toFloat(),
            (frame.bottom - cornerLength).toFloat(),
            (frame.left + 5).toFloat(),
            frame.bottom.toFloat(),
            paint
        )

        // bottom-right
        canvas.drawRect(
            (frame.right - cornerLength).toFloat(),
            (frame.bottom - 5).toFloat(),
            frame.right.toFloat(), frame.bottom.toFloat(), paint
        )
        canvas.drawRect(
            (frame.right - 5).toFloat(),
            (frame.bottom - cornerLength).toFloat(),
            frame.right.toFloat(),
            frame.bottom.toFloat(),
            paint
        )
        // The four mask rectangles cover everything outside the frame: full-width strips above and
        // below it, and side strips only as tall as the frame.
        paint.color = if (resultBitmap != null) resultColor else maskColor

        // Top
        canvas.drawRect(
            0f,
            0f,
            width.toFloat(),
            frame.top.toFloat(), paint
        )

        // Left
        canvas.drawRect(
            0f,
            frame.top.toFloat(), frame.left.toFloat(),
            frame.bottom.toFloat(), paint
        )

        // Right
        canvas.drawRect(
            frame.right.toFloat(), frame.top.toFloat(), width.toFloat(),
            frame.bottom.toFloat(), paint
        )

        // Bottom
        canvas.drawRect(
            0f, frame.bottom.toFloat(), width
                .toFloat(), height.toFloat(), paint
        )

        if (resultBitmap != null) { // Draw the opaque result bitmap over the scanning rectangle
            paint.alpha = CURRENT_POINT_OPACITY
            canvas.drawBitmap(resultBitmap, null as Rect?, frame, paint)
        } else { // laser 绘制动态扫描线
            // The band is 50 px tall, so it resets once its top reaches the frame height minus 50
            // and never leaves the frame. Example: with a 600 px frame, positions go 0, 8, ...
            // 544, then 552 is reset to 0.
            mLaserLinePosition += 8
            if (mLaserLinePosition >= frame.height() - 50) {
                mLaserLinePosition = 0
            }

            lineGradient = LinearGradient(frame.left + 1f, frame.top + mLaserLinePosition.toFloat(),frame.left + 1F , frame.top + 50 + mLaserLinePosition.toFloat(), mLineColors, mLineColorPosition, Shader.TileMode.CLAMP )
            // Clearing the shader afterwards keeps it from tinting the dots drawn next.
            paint.setShader(lineGradient)
            canvas.drawRect(frame.left + 1f, frame.top + mLaserLinePosition.toFloat(),frame.right - 1F , frame.top + 50 + mLaserLinePosition.toFloat(), paint)
            paint.setShader(null)

            // 绘制bytes dots
            val scaleX = frame.width() / previewFrame.width.toFloat()
            // Point coordinates are in preview pixels. For a 1280 px wide preview in a 640 px wide
            // frame, scaleX is 0.5, and a point at x 400 lands 200 px right of frame.left.
            val scaleY = frame.height() / previewFrame.height.toFloat()
            val currentPossible = possibleResultPoints
            val currentLast = lastPossibleResultPoints
            if (currentPossible.isEmpty()) {
                lastPossibleResultPoints = null
            } else {
                // The collected points are swapped out, so the next frame starts with a fresh list
                // and this frame's points become the faded older set.
                possibleResultPoints = ArrayList<ResultPoint>(5)
                lastPossibleResultPoints = currentPossible

                // Draw the opaque dots over the scanning rectangle
                paint.alpha = CURRENT_POINT_OPACITY
                paint.setColor(resultPointColor)
                for (point in currentPossible) {
                    canvas.drawCircle(
                        frame.left + (point.x * scaleX).toInt().toFloat(),
                        frame.top + (point.y * scaleY).toInt().toFloat(),
                        6.0f,
                        paint
                    )
                }
            }

            // 绘制bytes dots
            currentLast?.let { lastPossible ->
                // Draw the opaque dots over the scanning rectangle
                paint.alpha = 80
                paint.color = resultPointColor
                for (point in lastPossible) {
                    canvas.drawCircle(
                        frame.left + (point.x * scaleX).toInt()
                            .toFloat(),
                        frame.top + (point.y * scaleY).toInt()
                            .toFloat(), 3.0f, paint
                    )
                }
            }

            // Request another update at the animation interval, but only repaint the laser line,
            // not the entire viewfinder mask.
            postInvalidateDelayed(
                16L, frame.left,
                frame.top,
                frame.right, frame.bottom
            )
        }
    }

}
