package com.daldario.cloud.ui.structure.configuration
