package com.daldario.cloud.ui.utils
